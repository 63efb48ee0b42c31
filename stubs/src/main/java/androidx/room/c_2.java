// Stand-in for the task Room 2.5.0's query interceptor hands its callback executor when a
// transaction begins (R8 gave that lambda this class; room-runtime's own build has none): the
// callback.
package androidx.room;

public final class c_2 {
  public final RoomDatabase.QueryCallback a;

  public c_2(RoomDatabase.QueryCallback a) {
    this.a = a;
  }
}
