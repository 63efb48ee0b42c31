package oblanex.internal;

/** An asset pack's download session: the pack and the session's id. */
public class PackRecord {
    /** An asset pack, by name. */
    public static class Pack {
        public final String name;

        public Pack(String name) {
            this.name = name;
        }
    }

    public final Pack pack;
    public final int id;

    public PackRecord(Pack pack, int id) {
        this.pack = pack;
        this.id = id;
    }
}
