package org.valvirex.jseed.injection;

import java.lang.reflect.Method;

import javassist.CtClass;
import javassist.CtMethod;
import javassist.NotFoundException;
import javassist.bytecode.Descriptor;

import org.valvirex.jseed.contract.Contract;

/**
 * The Method of CtClass is located by comparing the name with the type and return type descriptors.
 */
class CtMethodLocator {
    private final CtClass clazz;

    public CtMethodLocator(CtClass clazz) {
        this.clazz = clazz;
    }

    public CtMethod find(Method method) {
        Contract.argumentNotNull(method, "Method cannot be null");

        CtClass[] paramTypes = getCtParameters(method);
        CtClass returnType = getCtReturnType(method);
        String descriptor = Descriptor.ofMethod(returnType, paramTypes);
        try {
            return clazz.getMethod(method.getName(), descriptor);
        } catch (NotFoundException e) {
            // A missing method becomes IllegalStateException carrying the Javassist message.
            throw new IllegalStateException(e.getMessage());
        }
    }

    private CtClass[] getCtParameters(Method method) {
        CtClass[] paramTypes = new CtClass[method.getParameterTypes().length];

        for (int i = 0; i < paramTypes.length; i++) {
            Class<?> parameter = method.getParameterTypes()[i];
            paramTypes[i] = CtClassLocator.getCtClass(parameter);
        }
        return paramTypes;
    }

    private CtClass getCtReturnType(Method method) {
        CtClass returnType = null;
        // A method declared void gives void.class; the boxed Void.class is resolved through
        // CtClassLocator like any other type.
        if (method.getReturnType().equals(void.class)) {
            returnType = CtClass.voidType;
        } else {
            returnType = CtClassLocator.getCtClass(method.getReturnType());
        }
        return returnType;
    }
}
