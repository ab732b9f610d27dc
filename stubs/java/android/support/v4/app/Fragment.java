// Stand-in for android.support.v4.app.Fragment (old support library, not on the androidx class path): facebook-login 5.15.3's LoginManager names it in overloads, so javac needs the type to pick the Activity overload. Nothing creates one.
package android.support.v4.app;

/** A type name only; the app uses androidx fragments. */
public class Fragment {
}
