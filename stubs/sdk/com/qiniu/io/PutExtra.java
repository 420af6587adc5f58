// Stand-in for the old Qiniu SDK upload extras.
package com.qiniu.io;

public class PutExtra {
}
