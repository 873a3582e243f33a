// Stand-in for the push service's instance-id entry point (Firebase, a service that can't be had
// here): getInstance() is the one instance; getInstanceId() is a finished task (the task API of
// play-services-tasks) whose result carries this install's token. The token is made once per
// process, from a random UUID, so later calls get the same one.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    /**
     * A new token in each process; Firebase keeps its token across restarts until it is reset.
     */
    private static final String token = "iid-" + UUID.randomUUID();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(() -> token);
    }
}
