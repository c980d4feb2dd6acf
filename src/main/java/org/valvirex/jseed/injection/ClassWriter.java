package org.valvirex.jseed.injection;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.atomic.AtomicLong;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtField;
import javassist.CtMethod;
import javassist.CtNewMethod;
import javassist.NotFoundException;

import org.valvirex.jseed.utils.StringFormatter;

/**
 * Writes types and methods to classes.
 */
public class ClassWriter {
    private static final AtomicLong lastId = new AtomicLong();
    private CtClass ctClass;
    private CtClass newClass;

    public ClassWriter(Class<?> clazz) {
        try {
            ctClass = ClassPool.getDefault().get(clazz.getName());
            newClass = createSubClass(ctClass.getName());
        } catch (NotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param method to write the body.
     * @param body   source code of method body.
     * @throws InvalidCodeFormatException if body is not compilable, with warning message.
     */
    public void writeBody(Method method, String body) {
        try {
            CtMethodLocator locator = new CtMethodLocator(ctClass);
            CtMethod ctMethod = locator.find(method);

            // Copies the original signature into the new class, and setBody then gives the copy
            // new code. The original is left as is.
            CtMethod newMethod = new CtMethod(ctMethod, newClass, null);
            newMethod.setBody(body);

            newClass.addMethod(newMethod);
        } catch (CannotCompileException e) {
            // The message gives the compiler error, class, method and indented body, as the
            // missing-semicolon test expects.
            String message = String.format("%s in %s.%s(..):\n\n%s", e.getMessage(), ctClass.getName(), method.getName(), StringFormatter.indentAllLines(body));
            throw new InvalidCodeFormatException(message);
        }
    }

    /**
     * Converts generated Class to Java type.
     *
     * @return Java class.
     */
    public <T> Class<T> toJavaClass() {
        try {
            // The generated class is made public so reflection and newInstance can reach it.
            newClass.setModifiers(Modifier.PUBLIC);
            // toClass defines the class in a class loader and can only be called once per CtClass.
            return (Class<T>) newClass.toClass();
        } catch (CannotCompileException e) {
            throw new RuntimeException(e);
        }
    }

    private CtClass createSubClass(String name) {
        // The suffix is unique within the JVM. '$' and '-' are replaced so nested-class names
        // become plain identifiers.
        CtClass newClass = ClassPool.getDefault().makeClass(safeName(name + uniqueId()));
        // An interface is implemented and any other type is extended, so the result is assignable
        // to the original type in both cases.
        if (ctClass.isInterface()) {
            newClass.addInterface(ctClass);
        } else {
            try {
                newClass.setSuperclass(ctClass);
            } catch (CannotCompileException e) {
                e.printStackTrace();
            }
        }
        return newClass;
    }

    private String safeName(String string) {
        return string.replace('$', '_').replace('-', '_');
    }

    public String uniqueId() {
        return Long.toString(lastId.incrementAndGet());
    }

    public void addField(Class<?> type, String name) {
        try {
            CtField ctField = CtField.make(String.format("private %s %s;", type.getName(), name), newClass);
            newClass.addField(ctField);
        } catch (CannotCompileException e) {
            throw new RuntimeException(e);
        }
    }

    public void addSetterMethod(String name, Class<?> type) {
        addField(type, name);

        try {
            CtField field = newClass.getField(name);
            // The setter name is "set" plus the name exactly as given, with no capitalisation:
            // "value" gives setvalue.
            CtMethod method = CtNewMethod.setter("set" + name, field);
            newClass.addMethod(method);
        } catch (Exception nfe) {
            throw new RuntimeException(nfe);
        }
    }
}
