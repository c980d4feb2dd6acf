/*
 * Tests ClassWriter directly on nested fixtures. Each test takes a reflective Method, gives it a
 * new body, field or setter in a generated subclass, loads the class and checks the result through
 * the fixture type. Since the generated class extends the fixture, instances can be cast to it.
 */
package org.valvirex.jseed.injection;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

/**
 * Unit tests of specific class methods are done using Method object.
 */
public class ClassWriterTest {
    /**
     * Both are set by givenMethodFor before each test uses them.
     */
    private Method      method;
    private ClassWriter classWriter;

    @Test
    public void testMethodBehaviorInjected() throws Exception {
        givenMethodFor(CChild.class, "getString");

        // The body is Javassist source; the escaped quotes form the string literal "x".
        classWriter.writeBody(method, "{ return \"x\"; }");
        CChild obj = (CChild) classWriter.toJavaClass().newInstance();

        Assert.assertNotNull(obj);
        Assert.assertEquals("x", obj.getString());
    }

    private void givenMethodFor(Class<?> clazz, String methodName) throws NoSuchMethodException {
        // getMethod finds only public methods, so the fixture methods are public.
        method = clazz.getMethod(methodName);
        classWriter = new ClassWriter(clazz);
    }

    @Test
    public void testOverwriteConcreteMethod() throws Exception {
        givenMethodFor(Concrete.class, "drive");

        // The body writes the inherited field x, which the test reads back after drive.
        classWriter.writeBody(method, "{ x = 15; }");
        Concrete obj = (Concrete) classWriter.toJavaClass().newInstance();

        Assert.assertNotNull(obj);
        obj.drive();
        Assert.assertEquals(15, obj.x);
    }

    @Test
    public void testFailsOnMissingSemicolon() throws Exception {
        givenMethodFor(Concrete.class, "drive");

        // When
        try {
            classWriter.writeBody(method, "something wierd");
            Assert.fail();
        } catch (InvalidCodeFormatException icfe) {
            // The compiler message is followed by the fixture's name, with its '$', the method
            // name and the indented body.
            Assert.assertEquals("[source error] ; is missing in org.valvirex.jseed.injection.ClassWriterTest$Concrete.drive(..):\n\n\tsomething wierd", icfe.getMessage());
        }
    }

    @Test
    public void testAddNewField() throws Exception {
        // given
        givenMethodFor(Concrete.class, "getValue");

        classWriter.addField(int.class, "value");
        // The added int field defaults to 0, so the new getValue returns 0 instead of 45.
        classWriter.writeBody(method, " return value; ");

        Class<?> concreteCl = classWriter.toJavaClass();
        Concrete concrete = (Concrete) concreteCl.newInstance();

        // then
        Assert.assertEquals(0, concrete.getValue());
    }

    @Test
    public void testAddNewMethod() throws Exception {
        // given
        givenMethodFor(Concrete.class, "getValue");

        // when
        classWriter.addSetterMethod("value", int.class);
        // The setter name is "set" plus the name as given, so it is setvalue in lower case.
        classWriter.writeBody(method, "return value;");

        Class<?> cl = classWriter.toJavaClass();
        Method method = cl.getMethod("setvalue", int.class);
        Concrete concrete = (Concrete) cl.newInstance();
        // 35 goes into the added field, which the rewritten getValue returns.
        method.invoke(concrete, 35);

        // then
        Assert.assertEquals(35, concrete.getValue());
    }

    /**
     * Many writers for one class must each load a class of their own, under a name of its own.
     */
    @Test
    public void testEachWriterLoadsOwnClass() throws Exception {
        Set<Class<?>> loaded = new HashSet<Class<?>>();
        // Each writer takes a new id from the shared static counter, so the 200 class names differ
        // and the set holds 200 distinct classes.
        for (int i = 0; i < 200; i++) {
            Class<?> cl = new ClassWriter(Concrete.class).toJavaClass();
            Assert.assertNotNull(cl);
            loaded.add(cl);
        }
        Assert.assertEquals(200, loaded.size());
    }

    public static class Concrete {
        int x;

        public void drive() {
        }

        public int getValue() {
            return 45;
        }
    }

    /**
     * The abstract getString gives writeBody a method with no body of its own to fill.
     */
    public static abstract class CChild extends Concrete {
        public abstract String getString();
    }
}
