// Stand-in for the Baidu location listener type (the local client never has a fix to report).
package com.baidu.location;

public interface BDLocationListener {
}
