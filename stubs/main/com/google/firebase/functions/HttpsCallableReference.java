// Stand-in for a Firebase Cloud Functions callable, which can't be had. "checkContentCall" and
// its test-device variant "checkContentCallTester" answer with the catalogue of the stand-in
// content server, which the first call starts; once the server is stopped they fail with
// UNAVAILABLE. Any other name fails with NOT_FOUND. Calls complete before they return.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

import contentserver.ContentServer;

public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /**
     * data is ignored here, while Firebase sends it to the function.
     */
    public Task<HttpsCallableResult> call(Object data) {
        if (!"checkContentCall".equals(name) && !"checkContentCallTester".equals(name)) {
            return Tasks.forException(new FirebaseFunctionsException("No function " + name, FirebaseFunctionsException.Code.NOT_FOUND, null));
        }
        try {
            ContentServer server = ContentServer.startOnce();
            if (server == null) {
                return Tasks.forException(new FirebaseFunctionsException("Content server stopped", FirebaseFunctionsException.Code.UNAVAILABLE, null));
            }
            return Tasks.forResult(new HttpsCallableResult(server.catalogue()));
        } catch (IOException e) {
            return Tasks.forException(new FirebaseFunctionsException(e.toString(), FirebaseFunctionsException.Code.INTERNAL, null));
        }
    }
}
