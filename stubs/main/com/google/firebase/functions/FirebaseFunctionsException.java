// Stand-in for the error of a failed Firebase Cloud Functions call, which no registry serves;
// Code holds the codes the stand-in callables give.
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {

    public enum Code {
        NOT_FOUND,
        INTERNAL,
        UNAVAILABLE
    }

    private final Code code;
    private final Object details;

    FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }
}
