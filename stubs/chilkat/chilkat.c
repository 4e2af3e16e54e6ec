/* Stand-in for the Chilkat native library (libchilkat.so): the com.elvatra stand-in classes
 * do their work in Java, so the library that System.loadLibrary("chilkat") loads is empty. */
