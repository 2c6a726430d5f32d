package com.calrorix.sleeping;

/**
 * The tests' JVM class loader (-Djava.system.class.loader): android.os.Build is not handed out
 * outside Robolectric's sandbox, where android-all's uninstrumented copy cannot initialize.
 * RxJava asks the system class loader for it, and takes a missing class for "not Android".
 */
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
