/*
 * Measures a list of children by calling measureHelper.f with the incoming constraints, the
 * scope's layout direction, the stored arrangement and a new LinkedHashMap. It then splits the
 * long that f returns into its high and low 32-bit halves. Those two ints, the constant w_2.a and
 * a RecyclerAdapter built from the same helper, children and map go to scope.q0, and c returns the
 * result. On every call primaryState is read before f runs and secondState after it returns. The
 * kind field only picks which int, from 0 to 22, is handed to RecyclerAdapter; every branch
 * otherwise runs the same steps.
 */
package app.balance;

import bp.w_2;
import e4.n_2;
import e4.s_2;
import java.util.LinkedHashMap;
import java.util.List;
import app.runtime.changes.w0_2;

/**
 * Implements y2.o0_2 through the overridden method c. Every field is final and set once in the
 * constructor, and each call to c builds its own map, so calls share only these references.
 */
public final class IndexedMeasurePolicy implements y2.o0_2 {

    /**
     * Read at the start of each measure, before f runs; its value is thrown away.
     */
    public final w0_2 primaryState;
    /**
     * Used twice per measure: once to compute the packed long, and again as the first constructor
     * argument of RecyclerAdapter.
     */
    public final s_2 measureHelper;
    /**
     * Passed unchanged as the third argument of f; this class never reads it itself.
     */
    public final n_2 arrangement;
    /**
     * Read after f returns and before the RecyclerAdapter is built; its value is also discarded.
     */
    public final w0_2 secondState;
    /**
     * Selects the int given to RecyclerAdapter: 0 through 21 pass through as they are, and every
     * other value, negative or above 21, becomes 22.
     */
    public final int kind;

    /**
     * Stores the arguments without checks, so a null state or helper only shows up when c runs;
     * kind comes last here but is assigned first.
     */
    public IndexedMeasurePolicy(w0_2 primaryState, s_2 measureHelper, n_2 arrangement, w0_2 secondState, int kind) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.measureHelper = measureHelper;
        this.arrangement = arrangement;
        this.secondState = secondState;
    }

    @Override
    public final y2.p0_2 c(y2.q0_2 scope, List measurables, long constraints) {
        switch (kind) {
            // For kind 0 the RecyclerAdapter gets 0; every other branch repeats these steps and
            // differs only in that number.
            case 0: {
                // A new map per call means no entries survive from an earlier measure; the same
                // instance goes to f and later to RecyclerAdapter.
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // f returns its result packed into one long, high 32 bits first; constraints
                // arrive as a long and are passed through untouched.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 0
                );

                // Unpacking example: packedSize 0x0000012C000000C8 gives (int)(packedSize >> 32) =
                // 300 and (int)(packedSize & 0xffffffffL) = 200.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 1 runs the same measure and hands 1 to RecyclerAdapter.
            case 1: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // The layout direction is asked of the scope on each call rather than stored, so a
                // direction change between calls reaches f.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 1
                );

                // The shift is arithmetic, but the cast to int keeps only bits 32 to 63, so sign
                // extension from the shift never shows up in the result.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 2 differs from kind 1 only in passing 2 to RecyclerAdapter.
            case 2: {
                // LinkedHashMap keeps insertion order, so whatever order entries go in is the
                // order any later iteration sees.
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 2
                );

                // The mask keeps the low 32 bits, and casting them to int makes a half of
                // 0x80000000 or more negative; for example, 0xFFFFFFFF becomes -1.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 3 measures as above and gives 3 to RecyclerAdapter.
            case 3: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // measurables is the same list object that RecyclerAdapter receives below, so f
                // and the adapter work from one list.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                // Built only after both state reads and after f returns, so the map it gets is in
                // whatever state f left it.
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 3
                );

                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 4 maps to RecyclerAdapter argument 4.
            case 4: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // A zero packed result unpacks to 0 and 0; nothing here checks either half against
                // the constraints.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 4
                );

                // w_2.a is the same constant in every branch; only the adapter's int differs
                // between kinds.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 5 hands 5 to RecyclerAdapter.
            case 5: {
                // Each branch declares its own positionMap inside braces, so the names do not
                // clash across cases.
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 5
                );

                // Example with a negative low half: packedSize 0x00000064FFFFFF9C unpacks to 100
                // and -100.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 6 passes 6 to RecyclerAdapter.
            case 6: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // If f throws, primaryState has already been read, but secondState is never read
                // and no adapter is built.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 6
                );

                // Returns whatever scope.q0 returns, without wrapping or checking it.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 7 gives 7 to RecyclerAdapter; the steps match case 0.
            case 7: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // The layout direction comes from the same scope that builds the result in the
                // return below.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 7
                );

                // Unpacking example: 0x0000000100000002 yields 1 for the first int argument and 2
                // for the second.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 8 passes 8 to RecyclerAdapter.
            case 8: {
                // positionMap is a raw LinkedHashMap, so its key and value types are not checked
                // here.
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                // Receives measureHelper, the children and the map that f was given, and goes to
                // q0 as its last argument.
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 8
                );

                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 9 passes 9 to RecyclerAdapter.
            case 9: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // The return value of f is used only to produce the two ints passed to q0.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 9
                );

                // A high half of 0x7FFFFFFF unpacks to Integer.MAX_VALUE, 2147483647, with no
                // clamping here.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 10 passes 10 to RecyclerAdapter.
            case 10: {
                // The map starts empty; if f adds nothing, RecyclerAdapter still gets this same
                // empty instance rather than null.
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 10
                );

                // Unpacking example: 0x0000000A00000014 gives 10 and 20.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 11 passes 11 to RecyclerAdapter.
            case 11: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // constraints is the long given to c, passed on without being unpacked or
                // adjusted.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                // A new RecyclerAdapter is built on every call; none is reused from an earlier
                // measure.
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 11
                );

                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 12 passes 12 to RecyclerAdapter.
            case 12: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // arrangement is the one given to the constructor and stays the same for every
                // call on this instance.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 12
                );

                // A high half of 0xFFFFFFFF becomes -1 after the shift and cast; for example,
                // 0xFFFFFFFF00000005 gives -1 and 5.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 13 passes 13 to RecyclerAdapter.
            case 13: {
                // Because the map is a local, two calls to c on one instance never write to the
                // same map.
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 13
                );

                // Example: 0x000003E8000001F4 unpacks to 1000 and 500.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 14 passes 14 to RecyclerAdapter.
            case 14: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // f is called once per measure, and nothing here caches its packed result across
                // calls.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 14
                );

                // w_2.a is the third argument in every branch, placed between the two ints and the
                // adapter.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 15 passes 15 to RecyclerAdapter.
            case 15: {
                // The map is new on this call, so entries from an earlier measure cannot linger in
                // it.
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 15
                );

                // Example: 0x0000000000000001 gives 0 for the first int and 1 for the second.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 16 passes 16 to RecyclerAdapter.
            case 16: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // measurables is a raw List, so its element type is not checked here.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 16
                );

                // Example: 0x0000002000000040 unpacks to 32 and 64.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 17 passes 17 to RecyclerAdapter.
            case 17: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // Only the packed long from this call feeds the two int arguments of q0; the state
                // values read around it are not used.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 17
                );

                // Example: 0x0000040000000300 unpacks to 1024 and 768.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 18 passes 18 to RecyclerAdapter.
            case 18: {
                // The map is created before primaryState is read, so it already exists even if
                // that read throws.
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 18
                );

                // Example: 0x000000C8FFFFFFFF unpacks to 200 and -1, since the low half is cast
                // after masking.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 19 passes 19 to RecyclerAdapter.
            case 19: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // scope is used twice: here for its layout direction, and below to build the
                // result.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 19
                );

                // Example: 0x0000000500000000 unpacks to 5 and 0.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 20 passes 20 to RecyclerAdapter.
            case 20: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // An empty measurables list is still passed as it is to f and to RecyclerAdapter.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 20
                );

                // Example: 0x0000001E0000001E unpacks to 30 and 30.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Kind 21 is the last explicit case and passes 21.
            case 21: {
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                // Nothing between f and q0 adjusts the packed long, so the ints q0 gets are
                // exactly its two halves.
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 21
                );

                // Example: 0x0000006400000032 unpacks to 100 and 50.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
            // Catches every kind outside 0 to 21, such as 22, 99 or -1, and always passes 22, so
            // different out-of-range kinds behave alike.
            default: {
                // This is the same fresh, empty map as in the numbered cases.
                LinkedHashMap positionMap = new LinkedHashMap<>();

                // Calculate positions
                primaryState.getValue();
                long packedSize = measureHelper.f(
                    constraints,
                    scope.getLayoutDirection(),
                    arrangement,
                    measurables,
                    positionMap
                );

                // Read the state so its changes are observed
                secondState.getValue();
                // The literal 22 does not come from kind, so a kind of 40 still yields 22.
                var adapter = new RecyclerAdapter(
                    measureHelper, measurables, positionMap, 22
                );

                // Example: 0x0000028000000168 unpacks to 640 and 360.
                return scope.q0(
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xffffffffL),
                    w_2.a,
                    adapter
                );
            }
        }
    }
}
