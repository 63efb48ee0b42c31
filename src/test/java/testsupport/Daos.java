package testsupport;

import java.lang.reflect.Proxy;
import java.util.Map;
import kotlin.Unit;

/** A Room DAO interface answered from a map of method name to result; other calls return Unit. */
public final class Daos {
  private Daos() {}

  @SuppressWarnings("unchecked")
  public static <T> T of(Class<T> dao, Map<String, Object> answers, Map<String, Integer> calls) {
    return (T) Proxy.newProxyInstance(dao.getClassLoader(), new Class<?>[] {dao}, (proxy, method, args) -> {
      calls.merge(method.getName(), 1, Integer::sum);
      if (answers.containsKey(method.getName())) return answers.get(method.getName());
      return method.getReturnType() == void.class ? null : Unit.INSTANCE;
    });
  }
}
