;; Builds the closeable map from the key/value pairs on the command line, each read with read-string,
;; prints what it got, and closes it with with-open.
(ns clojure.tools.nrepl)

(with-open [m (proxy [clojure.lang.PersistentArrayMap java.io.Closeable]
                [(object-array (map read-string *command-line-args*))]
                (close [] (println "closed")))]
  (println "class:" (.getName (class m)))
  (println "count:" (count m))
  (println "keys:" (keys m))
  (println "first value:" (get m (first (keys m)))))
