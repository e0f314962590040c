/*
 * Holds a single custom permission name as a string constant.
 */
package com.tencent.tmgp.hdct;

public final class Manifest { 
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dyhd.slg01.ptvc.permission.JPUSH_MESSAGE";
    }
}
