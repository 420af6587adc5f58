// Stand-in for the afinal handle of a running request (the app keeps none, so it offers nothing).
package net.tsz.afinal.http;

public class HttpHandler<T> {
}
