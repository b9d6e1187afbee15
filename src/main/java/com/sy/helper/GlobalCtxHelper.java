/*
 * Holds the Application in a static field; init must run before getContext, which returns null
 * until then.
 */
package com.sy.helper;

import android.app.Application;

public class GlobalCtxHelper {

    public static Application application = null;

    public static Application getContext(){
        return application;
    }

    public static void init(Application context){
        application = context;
    }
}
