/*
 * Declares an empty public class alongside the platform proxy.
 */
package com.galvolin.engine.sdkproxy;

public class YINGYONGBAOSupport {
}
