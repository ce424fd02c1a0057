/*
 * Suffixes for LogUtil's tagged lines, giving tags such as Unity-ADS.
 */
package com.tencent.utils;

public enum LogTag {
	ADS, Channel
}
