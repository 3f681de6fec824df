// Stand-in for Forge's FMLClientSetupEvent: work queued for the host's main thread.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLClientSetupEvent {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    /** The host runs the queued work once the event has been posted. */
    public void runWork() {
        work.forEach(Runnable::run);
    }
}
