/* Stand-in for the billing SDK's native library libmegjb.so: empty, so that System.loadLibrary("megjb") succeeds. */
int megjb_stub_loaded(void) { return 1; }
