/*
 * Wraps a persistent array map so that a replaceable table of functions, keyed by method-name
 * strings, can take over its map, collection, function-call and close behaviour at run time. An
 * instance is built with one of the constructors. The table is then installed through
 * __initClojureFnMappings, and more entries may later be merged in through
 * __updateClojureFnMappings. Most overridden calls look up their name in the table, pass the
 * instance itself as the first argument to the function found, and convert the result to the
 * declared return type. When no entry is found they defer to the array map, except close, which
 * then throws.
 */
package clojure.tools.nrepl.proxy$clojure.lang;

import clojure.lang.IFn;
import clojure.lang.IMapEntry;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.ISeq;
import clojure.lang.ITransientMap;
import clojure.lang.Numbers;
import clojure.lang.PersistentArrayMap;
import clojure.lang.RT;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Proxy: each method calls the fn mapped under its name in __clojureFnMap, falling back to the superclass.
public class PersistentArrayMap$Closeable$b14108b6 extends clojure.lang.PersistentArrayMap
  implements IProxy, Closeable
{
  /**
   * Holds method-name strings mapped to functions. It stays null until __initClojureFnMappings
   * runs, and RT.get on a null map yields null, so before then every lookup misses and calls fall
   * back to the array map (close throws instead). Because the field is volatile, a table written
   * on one thread is seen by the next lookup on any other thread.
   */
  private volatile IPersistentMap __clojureFnMap;

  /**
   * Hands the key/value array to the array map. The function table is still null here, so a new
   * instance behaves as a plain array map until mappings are installed.
   */
  public PersistentArrayMap$Closeable$b14108b6(Object[] array)
  {
    super(array);
  }

  /**
   * Relies on the array map's no-argument constructor, so the instance starts with no entries and
   * a null function table.
   */
  public PersistentArrayMap$Closeable$b14108b6()
  {
  }

  /**
   * Keeps the given metadata with the array, but meta below looks for a "meta" entry first, so an
   * installed function can hide this metadata.
   */
  public PersistentArrayMap$Closeable$b14108b6(IPersistentMap meta, Object[] array)
  {
    super(meta, array);
  }

  public void __initClojureFnMappings(IPersistentMap fnMap) {
    // Replaces the whole table in one write, dropping any earlier entries. This must run before
    // __updateClojureFnMappings, which dereferences the current table.
    this.__clojureFnMap = fnMap;
  }

  public void __updateClojureFnMappings(IPersistentMap fnMap) {
    // Conjoining a map onto a persistent map adds each of its entries, and a key already present
    // takes the new function: {"size" f} updated with {"size" g, "seq" h} becomes {"size" g, "seq"
    // h}. If the table is still null, this throws a NullPointerException.
    this.__clojureFnMap = ((IPersistentMap)this.__clojureFnMap.cons(fnMap));
  }

  public IPersistentMap __getClojureFnMappings() {
    // Returns the table as stored, the same persistent map the dispatching methods read.
    return this.__clojureFnMap;
  }

  public boolean isEmpty() {
    // The table is read again on every call, so an entry merged in by __updateClojureFnMappings
    // takes effect on the next call without rebuilding the object.
    Object fn = RT.get(this.__clojureFnMap, "isEmpty");
    // Boolean-returning entries must yield a Boolean: the result is cast and unboxed, so a
    // function returning nil fails with a NullPointerException and any other type with a
    // ClassCastException.
    return fn != null ? ((Boolean)((IFn)fn).invoke(this)).booleanValue() : super.isEmpty();
  }

  public Object put(Object key, Object value) { Object fn = RT.get(this.__clojureFnMap, "put");
    // The function receives the instance followed by the key and value, three arguments in all,
    // and its result is returned unchanged.
    return fn != null ? ((IFn)fn).invoke(this, key, value) : super.put(key, value);
  }

  public IPersistentMap empty() {
    Object fn = RT.get(this.__clojureFnMap, "empty");
    return fn != null ? (IPersistentMap)((IFn)fn).invoke(this) : super.empty();
  }

  public Collection values() { Object fn = RT.get(this.__clojureFnMap, "values");
    return fn != null ? (Collection)((IFn)fn).invoke(this) : super.values();
  }

  public boolean equiv(Object obj) {
    // equiv has its own entry, distinct from equals, so overriding one does not change how the
    // other compares.
    Object fn = RT.get(this.__clojureFnMap, "equiv");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, obj)).booleanValue() : super.equiv(obj);
  }

  public int capacity() {
    Object fn = RT.get(this.__clojureFnMap, "capacity");
    // Int-returning entries may yield any Number, which is narrowed with intValue: a Long 7 gives
    // 7, while 4294967297 keeps only its low 32 bits and gives 1.
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.capacity();
  }

  public Object throwArity(int n) { Object fn = RT.get(this.__clojureFnMap, "throwArity");
    // The int count is boxed with Numbers.num before it reaches the function, so the function sees
    // a boxed number, not a primitive.
    return fn != null ? ((IFn)fn).invoke(this, Numbers.num(n)) : super.throwArity(n);
  }

  /**
   * hashCode and equals use separate entries. Replacing only one leaves the other on the array
   * map's rule, so two results that must agree for hash-based collections need both entries.
   */
  public int hashCode() {
    Object fn = RT.get(this.__clojureFnMap, "hashCode");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20, Object[] rest)
  {
    // This widest overload, like the 20- and 19-argument ones, calls the array map directly
    // without reading the table, so an "invoke" entry has no effect on calls with 19 or more
    // arguments.
    return super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20, rest);
  }

  public Object remove(Object key) {
    Object fn = RT.get(this.__clojureFnMap, "remove");
    return fn != null ? ((IFn)fn).invoke(this, key) : super.remove(key);
  }

  public Set keySet() {
    Object fn = RT.get(this.__clojureFnMap, "keySet");
    return fn != null ? (Set)((IFn)fn).invoke(this) : super.keySet();
  }

  public IPersistentMap assoc(Object key, Object value) { Object fn = RT.get(this.__clojureFnMap, "assoc");
    return fn != null ? (IPersistentMap)((IFn)fn).invoke(this, key, value) : super.assoc(key, value);
  }

  public int size() {
    Object fn = RT.get(this.__clojureFnMap, "size");
    // size and count are looked up under different keys, so replacing one leaves the other
    // answering from the array map.
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.size();
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    // Every invoke overload that consults the table uses the same "invoke" key. One function must
    // therefore accept each arity it is called with, plus one for the instance: 19 arguments here.
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6);
  }

  public IMapEntry entryAt(Object key) {
    Object fn = RT.get(this.__clojureFnMap, "entryAt");
    return fn != null ? (IMapEntry)((IFn)fn).invoke(this, key) : super.entryAt(key);
  }

  public Object invoke(Object arg1, Object arg2) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    // A map called with two arguments reaches the function as (fn this arg1 arg2), three arguments
    // in all.
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2) : super.invoke(arg1, arg2);
  }

  public void putAll(Map map) {
    Object fn = RT.get(this.__clojureFnMap, "putAll");
    // Void methods such as putAll, run, clear and close call the function only for its effect and
    // discard whatever it returns.
    if (fn != null)
      ((IFn)fn).invoke(this, map);
    else
      super.putAll(map);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19, Object arg20)
  {
    // Goes to the array map whether or not the table has an "invoke" entry.
    return super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20);
  }

  public IPersistentMap without(Object key) {
    Object fn = RT.get(this.__clojureFnMap, "without");
    return fn != null ? (IPersistentMap)((IFn)fn).invoke(this, key) : super.without(key);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
  }

  public Object applyTo(ISeq args) {
    Object fn = RT.get(this.__clojureFnMap, "applyTo");
    // The argument sequence is handed over as one seq, not spread, so the function takes two
    // arguments: the instance and the seq.
    return fn != null ? ((IFn)fn).invoke(this, args) : super.applyTo(args);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4) : super.invoke(arg1, arg2, arg3, arg4);
  }

  public boolean equals(Object obj) {
    Object fn = RT.get(this.__clojureFnMap, "equals");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, obj)).booleanValue() : super.equals(obj);
  }

  public Object invoke() {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this) : super.invoke();
  }

  public boolean containsKey(Object key) {
    Object fn = RT.get(this.__clojureFnMap, "containsKey");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, key)).booleanValue() : super.containsKey(key);
  }

  /**
   * The result is cast to PersistentArrayMap, so the function must return an array map or a
   * subclass such as this one. Any other map type fails with a ClassCastException.
   */
  public PersistentArrayMap withMeta(IPersistentMap meta) {
    Object fn = RT.get(this.__clojureFnMap, "withMeta");
    return fn != null ? (PersistentArrayMap)((IFn)fn).invoke(this, meta) : super.withMeta(meta);
  }

  public void run() {
    Object fn = RT.get(this.__clojureFnMap, "run");
    if (fn != null)
      ((IFn)fn).invoke(this);
    else
      super.run();
  }

  public void clear() {
    Object fn = RT.get(this.__clojureFnMap, "clear");
    if (fn != null)
      ((IFn)fn).invoke(this);
    else
      super.clear();
  }

  /**
   * With no "clone" entry, this defers to the array map's clone. That call may throw
   * CloneNotSupportedException, which is why the checked exception is declared.
   */
  public Object clone() throws CloneNotSupportedException {
    Object fn = RT.get(this.__clojureFnMap, "clone");
    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }

  public Iterator iterator() {
    Object fn = RT.get(this.__clojureFnMap, "iterator");
    return fn != null ? (Iterator)((IFn)fn).invoke(this) : super.iterator();
  }

  public Object call() {
    Object fn = RT.get(this.__clojureFnMap, "call");
    return fn != null ? ((IFn)fn).invoke(this) : super.call();
  }

  public ISeq seq() {
    Object fn = RT.get(this.__clojureFnMap, "seq");
    return fn != null ? (ISeq)((IFn)fn).invoke(this) : super.seq();
  }

  public Set entrySet() {
    Object fn = RT.get(this.__clojureFnMap, "entrySet");
    return fn != null ? (Set)((IFn)fn).invoke(this) : super.entrySet();
  }

  public Object valAt(Object key) {
    Object fn = RT.get(this.__clojureFnMap, "valAt");
    return fn != null ? ((IFn)fn).invoke(this, key) : super.valAt(key);
  }

  public IPersistentCollection cons(Object item) {
    Object fn = RT.get(this.__clojureFnMap, "cons");
    // An installed "cons" function changes how items are added to this instance.
    // __updateClojureFnMappings calls cons on the table map, not on this instance, so merging
    // entries is unaffected.
    return fn != null ? (IPersistentCollection)((IFn)fn).invoke(this, item) : super.cons(item);
  }

  public ITransientMap asTransient() {
    Object fn = RT.get(this.__clojureFnMap, "asTransient");
    // The result is cast to ITransientMap, so a function here must return a transient map or the
    // call fails with a ClassCastException.
    return fn != null ? (ITransientMap)((IFn)fn).invoke(this) : super.asTransient();
  }

  public Object get(Object key) {
    Object fn = RT.get(this.__clojureFnMap, "get");
    // get and valAt are separate entries, so code reaching the map through the Java Map interface
    // and code using Clojure lookup can see different answers if only one is replaced.
    return fn != null ? ((IFn)fn).invoke(this, key) : super.get(key);
  }

  public int count() {
    Object fn = RT.get(this.__clojureFnMap, "count");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.count();
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18, Object arg19)
  {
    // Like the 20-argument overloads, this one skips the table and calls the array map directly.
    return super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19);
  }

  public Object invoke(Object arg1) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1) : super.invoke(arg1);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5) : super.invoke(arg1, arg2, arg3, arg4, arg5);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17)
  {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17);
  }

  public IPersistentMap meta() {
    Object fn = RT.get(this.__clojureFnMap, "meta");
    // The function's result is cast to IPersistentMap, and nil passes the cast, so a function may
    // report no metadata even when some was given to the constructor.
    return fn != null ? (IPersistentMap)((IFn)fn).invoke(this) : super.meta();
  }

  public Object invoke(Object arg1, Object arg2, Object arg3) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3) : super.invoke(arg1, arg2, arg3);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11);
  }

  public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15) {
    Object fn = RT.get(this.__clojureFnMap, "invoke");
    return fn != null ? ((IFn)fn).invoke(this, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15) : super.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15);
  }

  public IPersistentMap assocEx(Object key, Object value) {
    Object fn = RT.get(this.__clojureFnMap, "assocEx");
    // The function receives the instance, key and value, and its returned map is cast to
    // IPersistentMap, so it decides whether an existing key is rejected.
    return fn != null ? (IPersistentMap)((IFn)fn).invoke(this, key, value) : super.assocEx(key, value);
  }

  public boolean containsValue(Object value) {
    Object fn = RT.get(this.__clojureFnMap, "containsValue");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, value)).booleanValue() : super.containsValue(value);
  }

  public String toString() {
    Object fn = RT.get(this.__clojureFnMap, "toString");
    // The result is cast to String: a non-string value fails with a ClassCastException, and nil
    // yields a null string.
    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }

  /**
   * Unlike the other methods, close has no array-map fallback. Without a "close" entry, including
   * before the table is installed, it throws UnsupportedOperationException, so try-with-resources
   * on an instance without that entry fails on exit.
   */
  public void close() {
    Object fn = RT.get(this.__clojureFnMap, "close");
    if (fn != null) {
      ((IFn)fn).invoke(this);
      // Returns early so the throw below runs only when no function was found.
      return;
    }
    // The exception message is the method name, which identifies the missing entry when it
    // surfaces.
    throw new UnsupportedOperationException("close");
  }
}
