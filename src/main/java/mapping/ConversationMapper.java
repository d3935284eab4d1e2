package mapping;

/**
 * Error triage for the operators: errors the program cannot recover from are rethrown instead of
 * being sent downstream.
 */
public final class ConversationMapper {
    private ConversationMapper() {
    }

    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
