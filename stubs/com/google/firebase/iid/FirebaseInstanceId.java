// Stand-in for Firebase instance id: one random push token per process.
package com.google.firebase.iid;

import c.j.a.b.e.m.x.b_2;
import c.j.a.b.n.h_2;
import c.j.b.q.a_2;
import c.j.b.q.v0;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final a_2 result = new v0(UUID.randomUUID().toString());

    public static FirebaseInstanceId l() {
        return instance;
    }

    public h_2<a_2> b() {
        return b_2.b(result);
    }
}
