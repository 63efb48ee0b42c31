// Stand-in for the task Room 2.5.0's query interceptor hands its callback executor for one query
// (R8 gave that lambda this class; room-runtime's own build has none): the callback, the SQL and
// its bind arguments.
package androidx.room;

import java.util.List;

public final class d_2 {
  public final RoomDatabase.QueryCallback a;
  public final String b;
  public final List<Object> c;

  public d_2(RoomDatabase.QueryCallback a, String b, List<Object> c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }
}
