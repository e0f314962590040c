package com.tencent.msdk.remote.api;

/**
 * Stand-in for MSDK's friends notice; the stand-in sends none.
 */
public class RelationRet {
}
