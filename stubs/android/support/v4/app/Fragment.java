package android.support.v4.app;

/**
 * Stand-in: empty, only so that arouter-compiler finds this class; the support library isn't served here.
 */
public class Fragment {
}
