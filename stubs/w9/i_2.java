// Stand-in for a part of an unknown library (not served by any registry) that the merged lambdas
// of app.sdk.tasks.CallbackAdapter / TaskAdapter name; nothing in the app reaches it. Only the
// members those adapters call are here.
// w9.i_2: the element type the library's factories build.
package w9;

public interface i_2 {
}
