/*
 * Wraps a throwable as ErrorInfo, giving its message or, when that is null, its toString.
 */
package com.fenvolia.taskerm.util;

public final class ThrowableError implements ErrorInfo {
    private final Throwable throwable;

    public ThrowableError(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String getMessage() {
        return throwable.getMessage() == null ? throwable.toString() : throwable.getMessage();
    }
}
