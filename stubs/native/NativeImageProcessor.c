/*
 * Stand-in for the app's native image library "NativeImageProcessor", which EditActivity loads
 * with System.loadLibrary. The app's filters run in Java (app.filters.ImageFilter), so this
 * library exports nothing: it only lets the class load on the JVM that hosts the app here.
 */
