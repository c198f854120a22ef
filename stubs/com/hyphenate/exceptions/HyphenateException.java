// Stand-in for the Hyphenate chat SDK (com.hyphenate; the served one needs Android native
// libraries): a failed chat call.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
}
