package com.tencent.msdk.consts;

/**
 * Stand-in for MSDK's sign-in platforms.
 */
public enum EPlatform {
	ePlatform_QQ, ePlatform_Weixin
}
