/*
 * Builds success, error and failed-pair results; failure gives a ResultPair with no output, marked
 * unsuccessful.
 */
package com.fenvolia.taskerm.util;

public class ResultFactory {
    public static SuccessResult success(Object output) {
        return new SuccessResult(output);
    }

    public static ErrorResult error(String message) {
        return new ErrorResult(message);
    }

    public static ResultPair<Object, ErrorInfo> failure(ErrorInfo error) {
        return new ResultPair<>(false, null, error);
    }
}
