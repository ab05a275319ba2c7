/*
 * Adapts the commons-logging Log interface onto LogUtils, writing every message under the "DAELog"
 * tag. Every level check returns true, so callers that guard their logging never skip a message.
 * fatal is routed through error, and trace goes to LogUtils.v. Both static formatters turn a null
 * message into text, so callers never need their own null check.
 */
package com.garravik.photographer.receiver;

import com.garravik.photographer.utils.LogUtils;

import org.apache.commons.logging.Log;

public class LogAdapter implements Log
{
    /**
     * A null message becomes the literal text "null" instead of throwing, so logging a null value
     * still prints.
     */
    public static String formatMessage(Object message) {
        return message == null? "null" : message.toString();
    }

    /**
     * Puts the message and the throwable's toString on separate lines. For example, "x" with an
     * IOException gives "message:x" followed by "java.io.IOException". The stack trace itself is
     * not included.
     */
    public static String formatMessage(Object msg, Throwable throwable) {
        String message = (msg == null? "null" : msg.toString());
         return String.format("message:%s\n%s", message, throwable);
    }

    @Override
    public void debug(Object message) {
        LogUtils.d("DAELog", formatMessage(message));
    }

    @Override
    public void debug(Object message, Throwable t) {
        LogUtils.d("DAELog", formatMessage(message, t));
    }

    @Override
    public void error(Object message) {
        LogUtils.e("DAELog", formatMessage(message));
    }

    @Override
    public void error(Object message, Throwable t) {
        LogUtils.e("DAELog", formatMessage(message, t));
    }

    /**
     * Fatal has no call of its own here, so fatal messages are written exactly as error messages.
     */
    @Override
    public void fatal(Object message) {
        error(message);
    }

    @Override
    public void fatal(Object message, Throwable t) {
        error(message, t);
    }

    @Override
    public void info(Object message) {
        LogUtils.i("DAELog", formatMessage(message));
    }

    @Override
    public void info(Object message, Throwable t) {
        LogUtils.i("DAELog", formatMessage(message, t));
    }

    /**
     * Constant true, so any caller that checks this before logging always builds and sends its
     * message.
     */
    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isFatalEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public void trace(Object message) {
        LogUtils.v("DAELog", formatMessage(message));
    }

    @Override
    public void trace(Object message, Throwable t) {
        LogUtils.v("DAELog", formatMessage(message, t));
    }

    @Override
    public void warn(Object message) {
        LogUtils.w("DAELog", formatMessage(message));
    }

    @Override
    public void warn(Object message, Throwable t) {
        LogUtils.w("DAELog", formatMessage(message, t));
    }
}
