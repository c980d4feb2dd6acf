package org.valvirex.jseed.injection;

import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.NotFoundException;

/**
 * Internal utility to locate the CtClass by the class name.
 * Will add the classPath dynamically if class is not found inside ClassPool.
 */
public class CtClassLocator {
    private static ClassPool pool = ClassPool.getDefault();

    public static CtClass getCtClass(Class<?> javaClass) {
        try {
            return pool.get(javaClass.getName());
        } catch (NotFoundException e) {
            return addClassPathAndReturn(javaClass);
        }
    }

    private static CtClass addClassPathAndReturn(Class<?> javaClass) {
        try {
            // The class's own loader is appended as a class path entry. If the class is still not
            // found, the error becomes IllegalArgumentException.
            pool.appendClassPath(new ClassClassPath(javaClass));
            return pool.get(javaClass.getName());
        } catch (NotFoundException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
