/*
 * Generic code, msg and data wrapper whose getTClass reads the first type argument of the runtime
 * class's generic superclass.
 */
package com.milelix.junbanpt.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class RequestResult<Data> {
    public int code;
    public String msg;
    public Data data;
    public Class<RequestResult<Data>> getTClass() {

        Class<RequestResult<Data>> entityClass = null;
        // Example: an anonymous new RequestResult<User>(){} has superclass RequestResult<User>, so
        // p[0] is User. A plain new RequestResult<User>() has superclass Object, which is not
        // parameterized, so the method throws.
        Type t = getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type[] p = ((ParameterizedType) t).getActualTypeArguments();
            if (p == null || p.length < 1) {
                throw new IllegalStateException("Number of type arguments must be 1");
            }
            entityClass = (Class<RequestResult<Data>>) p[0];
        } else {
            throw new IllegalStateException("Type must be a parameterized type");
        }
        return entityClass;
    }
}
