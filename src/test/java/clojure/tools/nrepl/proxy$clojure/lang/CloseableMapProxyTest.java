/*
 * Tests a proxy class that extends a persistent array map and implements Closeable, building each
 * instance by evaluating a Clojure proxy form in namespace clojure.tools.nrepl and checking it
 * from both Clojure and Java. Every instance is built from the two-entry map {:a 1 :b 2}, and the
 * helpers append method bodies to one shared form prefix before closing it. The tests cover close
 * under with-open, plain map behaviour with no fns mapped, and how proxy mappings, update-proxy
 * and init-proxy change dispatch.
 */
package clojure.tools.nrepl.proxy$clojure.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import clojure.lang.ArityException;
import clojure.lang.RT;

import java.io.Closeable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

// Reaches the class as Clojure does: forms evaluated in namespace clojure.tools.nrepl, through proxy.
public class CloseableMapProxyTest {
  /**
   * Left unclosed so callers can append method bodies and then the final paren; the superclass
   * constructor gets alternating keys and values.
   */
  private static final String NEW_MAP =
      "(proxy [clojure.lang.PersistentArrayMap java.io.Closeable] [(object-array [:a 1 :b 2])]";

  /**
   * Prefixing the ns form makes the proxy get defined in clojure.tools.nrepl; load-string returns
   * the value of the last form.
   */
  private static Object eval(String forms) {
    return RT.var("clojure.core", "load-string").invoke("(ns clojure.tools.nrepl) " + forms);
  }

  /**
   * Methods must be empty or start with a space; the cast throws ClassCastException if another
   * class is generated.
   */
  private static PersistentArrayMap$Closeable$b14108b6 proxy(String methods) {
    return (PersistentArrayMap$Closeable$b14108b6) eval(NEW_MAP + methods + ")");
  }

  /**
   * Spreads the Java arguments into a clojure.core fn, so call("get", m, k) runs (get m k).
   */
  private static Object call(String fn, Object... args) {
    return RT.var("clojure.core", fn).applyTo(RT.seq(Arrays.asList(args)));
  }

  @Test
  public void proxyIsThisClassAndWithOpenRunsItsCloseFn() {
    Object seen = eval("(let [seen (atom [])]"
        + "  (with-open [m " + NEW_MAP + " (close [] (swap! seen conj :closed)))]"
        + "    (swap! seen conj (count m)))"
        + "  @seen)");
    // The count 2 is recorded before :closed because with-open closes only after its body.
    assertEquals(eval("[2 :closed]"), seen);

    Closeable bare = proxy("");
    assertSame(PersistentArrayMap$Closeable$b14108b6.class, bare.getClass());
    // With no close fn mapped, close throws and the message is the method name.
    UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, bare::close);
    assertEquals("close", e.getMessage());
  }

  @Test
  public void withNoFnMappedItIsTheMapItWasBuiltFrom() {
    assertEquals(eval("[1 2 1 2 true #{:a :b} true true {:a 1 :b 2 :c 3} {:b 2} \"{:a 1, :b 2}\"]"),
        eval("(let [m " + NEW_MAP + ")] [(:a m) (get m :b) (m :a) (count m) (contains? m :a) (set (keys m))"
            + " (= m {:a 1 :b 2}) (= {:a 1 :b 2} m) (assoc m :c 3) (dissoc m :a) (str m)])"));

    Map<Object, Object> m = proxy("");
    Object a = eval(":a");
    // The Clojure reader makes 1 a Long, so the Java lookup sees 1L, while size stays an int.
    assertEquals(1L, m.get(a));
    assertEquals(2, m.size());
    assertFalse(m.isEmpty());
    assertTrue(m.containsKey(a));
    assertTrue(m.containsValue(2L));
    assertEquals(eval("{:a 1 :b 2}"), new HashMap<Object, Object>(m));
    assertEquals(eval("{:a 1 :b 2}").hashCode(), m.hashCode());
    assertThrows(UnsupportedOperationException.class, () -> m.put(a, 5L));
    assertThrows(UnsupportedOperationException.class, () -> m.remove(a));
    assertThrows(UnsupportedOperationException.class, () -> m.putAll(m));
    assertThrows(UnsupportedOperationException.class, m::clear);
  }

  @Test
  public void fnMappedUnderAMethodNameReplacesItWithTheProxyFirst() {
    // Each mapped fn gets the proxy first, so valAt returning [this k] makes get yield the proxy
    // and the key.
    PersistentArrayMap$Closeable$b14108b6 m = proxy(" (valAt [k] [this k]) (count [] 42) (containsKey [k] (= k :z))");
    List<?> got = (List<?>) call("get", m, eval(":q"));
    assertSame(m, got.get(0));
    assertEquals(eval(":q"), got.get(1));
    assertEquals(42, m.count());
    assertTrue(m.containsKey(eval(":z")));
    assertFalse(m.containsKey(eval(":a")));

    // update-proxy merges maps: count is replaced, isEmpty is added and the other entries are
    // kept, as the key set below shows.
    call("update-proxy", m, eval("{\"count\" (fn [this] 7) \"isEmpty\" (fn [this] true)}"));
    assertEquals(7, m.count());
    assertTrue(m.isEmpty());
    assertEquals(new HashSet<Object>(Arrays.asList("valAt", "count", "containsKey", "isEmpty")),
        new HashSet<Object>(((Map<?, ?>) call("proxy-mappings", m)).keySet()));

    // init-proxy replaces every mapping, so count falls back to the map's own 2.
    call("init-proxy", m, eval("{\"invoke\" (fn [this & args] [:invoke (count args)])}"));
    assertEquals(2, m.count());
    List<Object> args = Arrays.asList(new Object[19]);
    // With 18 arguments the invoke fn runs; with 19 the call reaches throwArity instead, which
    // throws until a fn is mapped for it, and that fn then gets the count 19.
    assertEquals(eval("[:invoke 18]"), call("apply", m, args.subList(0, 18)));
    assertThrows(ArityException.class, () -> call("apply", m, args));
    call("update-proxy", m, eval("{\"throwArity\" (fn [this n] [:arity n])}"));
    assertEquals(eval("[:arity 19]"), call("apply", m, args));
  }
}
