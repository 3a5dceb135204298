// Stand-in for Firebase Cloud Functions, which no registry serves and whose functions can't be
// had: the callables the app names run here (see HttpsCallableReference).
package com.google.firebase.functions;

public class FirebaseFunctions {

    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    private FirebaseFunctions() { }

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
