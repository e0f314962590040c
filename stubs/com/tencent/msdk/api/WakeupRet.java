package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's wake-up notice; the stand-in sends none.
 */
public class WakeupRet {
}
