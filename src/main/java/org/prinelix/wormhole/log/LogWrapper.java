/*
 * Adapts a commons-logging Log by forwarding each call, with the same arguments, to a delegate
 * chosen at construction. The no-argument constructor takes the delegate from LogFactory.getLog(),
 * and the other constructor accepts one directly. Level checks and messages pass straight through,
 * so the delegate's own configuration decides what is written and at which levels.
 */
package org.prinelix.wormhole.log;

import org.apache.commons.logging.Log;

public class LogWrapper implements Log {

    /**
     * Set only by a constructor. Every method dereferences it, so a null delegate makes any
     * logging or level-check call throw NullPointerException.
     */
    private Log delegate;

    public LogWrapper() {
        // Chains to the one-argument constructor with the delegate returned by
        // LogFactory.getLog().
        this(LogFactory.getLog());
    }

    public LogWrapper(Log delegate) {
        this.delegate = delegate;
    }

    @Override
    public void debug(Object o) {
        delegate.debug(o);
    }

    @Override
    public void debug(Object o, Throwable throwable) {
        delegate.debug(o, throwable);
    }

    @Override
    public void error(Object o) {
        delegate.error(o);
    }

    @Override
    public void error(Object o, Throwable throwable) {
        delegate.error(o, throwable);
    }

    @Override
    public void fatal(Object o) {
        delegate.fatal(o);
    }

    @Override
    public void fatal(Object o, Throwable throwable) {
        delegate.fatal(o, throwable);
    }

    @Override
    public void info(Object o) {
        delegate.info(o);
    }

    @Override
    public void info(Object o, Throwable throwable) {
        delegate.info(o, throwable);
    }

    @Override
    public boolean isDebugEnabled() {
        return delegate.isDebugEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return delegate.isErrorEnabled();
    }

    @Override
    public boolean isFatalEnabled() {
        return delegate.isFatalEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return delegate.isInfoEnabled();
    }

    @Override
    public boolean isTraceEnabled() {
        return delegate.isTraceEnabled();
    }

    @Override
    public boolean isWarnEnabled() {
        return delegate.isWarnEnabled();
    }

    @Override
    public void trace(Object o) {
        delegate.trace(o);
    }

    @Override
    public void trace(Object o, Throwable throwable) {
        delegate.trace(o, throwable);
    }

    @Override
    public void warn(Object o) {
        delegate.warn(o);
    }

    @Override
    public void warn(Object o, Throwable throwable) {
        delegate.warn(o, throwable);
    }
}
