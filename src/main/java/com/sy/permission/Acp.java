/*
 * Lazily created singleton that owns one AcpManager and forwards permission requests to it after
 * rejecting null arguments.
 */
package com.sy.permission;

import android.content.Context;

import unnamed.AcpManager;

public class Acp {

    public static Acp instance;

    public AcpManager requester = null;

    public Acp(Context context){
        // Only the application context is passed on, so an activity given on the first getInstance
        // call is not held. Later calls ignore their context argument.
        requester = new AcpManager(context.getApplicationContext());
    }

    public static Acp getInstance(Context context){
        if(instance == null){
            synchronized (Acp.class) {
                if(instance == null){
                    instance = new Acp(context);
                }
            }
        }
        return instance;
    }

    public AcpManager getRequester() {
        return requester;
    }

    public void request(AcpOptions options, AcpListener listener){
        if(options == null){
            throw new NullPointerException("AcpOptions is null...");
        }
        if(listener == null){
            throw new NullPointerException("AcpListener is null...");
        }
        requester.request(options, listener);
    }

}
