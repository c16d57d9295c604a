/*
 * Locates the semantics node of a layout node and walks the semantics tree into a map, keyed by
 * node id, of nodes whose bounds are still uncovered after earlier-visited nodes are cut away.
 * getAllUncoveredSemanticsNodes seeds a Region with the root bounds and starts
 * collectUncoveredSemanticsNodes. That function clips each node's bounds against the shared
 * region, records the clipped bounds and recurses over the children from last to first. After the
 * children, it subtracts the node's full bounds when hasFlaggedUncoveredChild holds. The region
 * and one scratch node region are shared by the whole recursion, so the visiting order decides
 * what each node sees.
 */
package semantics

import app.internal.h2_2
import app.internal.l0_2
import android.graphics.Region
import android.os.Trace

/** 节点 e 为真且无法取得父节点边界时使用的默认边界。 */
@JvmField
val FallbackRect = h2.c_2(0f, 0f, 10f, 10f)

/**
 * 在布局节点的修饰节点链中按类型位 8 查找第一个 [h2_2]，并据此创建语义节点。
 */
fun createSemanticsNode(
    layoutNode: l0_2,
    mergingEnabled: Boolean
): r {
    // The outer loop walks the chain only while field d still has bit 8 set. A node is searched in
    // depth only when its own c has that bit.
    val head = layoutNode.Q.g as b2.q
    var node: b2.q? = head
    var semanticsWrapper: b2.q? = null
    if ((head.d and 8) != 0) {
        search@ while (node != null) {
            if ((node.c and 8) != 0) {
                var current: b2.q? = node
                var stack: o1.b_2<b2.q>? = null
                while (current != null) {
                    if (current is h2_2) {
                        semanticsWrapper = current
                        break@search
                    }
                    // 展开委托节点：只有一个匹配的委托时直接继续，多个时压入栈中
                    if ((current.c and 8) != 0 && current is a3.k_2) {
                        // With one matching delegate, the search moves straight into it. When a
                        // second match appears, the first match, already held in current, is
                        // pushed together with the new one and current is cleared, so the stack
                        // supplies the next candidates.
                        var delegate: b2.q? = current.p
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.c and 8) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = o1.b_2(arrayOfNulls<b2.q>(16))
                                    }
                                    if (current != null) {
                                        stack.b(current)
                                        current = null
                                    }
                                    stack.b(delegate)
                                }
                            }
                            delegate = delegate.f
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // The next candidate comes from the stack when a node has no matching
                    // delegate, or more than one.
                    current = a3.m_2.e(stack)
                }
            }
            if ((node.d and 8) == 0) {
                break
            }
            node = node.f
        }
    }

    // semanticsWrapper!! throws when no matching node was found, so the layout node must contain
    // one. A null x() is replaced by a new n_2.
    return r(
        semanticsWrapper!!.a,
        mergingEnabled,
        layoutNode,
        layoutNode.x() ?: n_2(),
    )
}

/**
 * 获取所有未被覆盖的语义节点，以节点 id 为键。
 * 根节点的 I() 或 H() 为假时返回空映射。
 */
fun getAllUncoveredSemanticsNodes(
    owner: t_2,
    filter: (r) -> Boolean,
): a0.z_2<s_2> {
    Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
    try {
        val root = owner.a()
        val rootLayoutNode = root.c

        if (!rootLayoutNode.I() || !rootLayoutNode.H()) {
            return a0.o_2.a as a0.z_2<s_2>
        }

        val uncoveredNodes = a0.z_2<s_2>(3 shl 4)
        val region = u9.b_2(20)
        // The root bounds fill the starting region, so the walk begins with the whole root area
        // uncovered.
        val rootBounds = hd.i_2.n(root.g())
        (region.b as Region).set(rootBounds.a, rootBounds.b, rootBounds.c, rootBounds.d)

        // One scratch region is passed for node bounds and reused for every node in the walk.
        collectUncoveredSemanticsNodes(
            parentRegion = region,
            parent = root,
            out = uncoveredNodes,
            filter = filter,
            node = root,
            nodeRegion = u9.b_2(20),
        )

        return uncoveredNodes
    } finally {
        Trace.endSection()
    }
}

/**
 * Register unobscured regions for all its descendants including itself.
 *
 * @node SemanticsNode: The node that is being collected
 * @nodeRegion Region: The region of the node that may be part of a possible clickable region
 * for its parent of its ancestor.
 * @parentRegion Region: The region of the parent which potentially may contain or be a
 * clickable node.
 */
fun collectUncoveredSemanticsNodes(
    parentRegion: u9.b_2,
    parent: r,
    out: a0.z_2<s_2>,
    filter: (r) -> Boolean,
    node: r,
    nodeRegion: u9.b_2,
) {
    val parentId = parent.g
    val replacedChildrenRegionRegion = nodeRegion.b as Region
    val nodeLayout = node.c
    val nodeId = node.g
    val isInvisible = !nodeLayout.I() || !nodeLayout.H()
    val parentRegionRegion = parentRegion.b as Region
    // Once the shared region is empty, every node except the one whose id equals the parent's is
    // skipped.
    val isParentUnreachable = parentRegionRegion.isEmpty && nodeId != parentId

    if (isParentUnreachable) {
        return
    }

    // Invisible nodes are dropped unless flag e is set.
    if (isInvisible && !node.e) {
        return
    }

    val nodeBoundingRect = run {
        // Without a wrapper, the bounds come from the layout node's coordinator. When
        // outerCoordinator.a.n is false, the rect is h2.c_2.e. Otherwise, the presence of the
        // i3.m_2.b key chooses between the two coordinator calls.
        val nodeWrapper = node.f() ?: return@run (nodeLayout.Q.d as a3.u_2).s1()
        val outerCoordinator = (nodeWrapper as b2.q).a
        val hasBoundsKey = node.d.getConfigValueOrNull(i3.m_2.b) != null

        if (!outerCoordinator.a.n) {
            h2.c_2.e
        } else if (!hasBoundsKey) {
            val coordinator = a3.m_2.t(outerCoordinator, 8)
            y2.x_2.i(coordinator).F(coordinator, true)
        } else {
            a3.m_2.t(outerCoordinator, 8).s1()
        }
    }

    val nodeBounds = hd.i_2.n(nodeBoundingRect)
    replacedChildrenRegionRegion.set(nodeBounds.a, nodeBounds.b, nodeBounds.c, nodeBounds.d)

    // 根节点以 -1 作为键
    val currentNodeId = if (nodeId == parentId) -1 else nodeId

    // op returns false when the intersection is empty, and such a node's children are never
    // visited. The node itself is recorded only if it has flag e, using its parent's bounds or
    // FallbackRect, or if it is the root, using the empty clipped bounds.
    if (!replacedChildrenRegionRegion.op(parentRegionRegion, Region.Op.INTERSECT)) {
        if (node.e) {
            val parentNode = node.l()
            // The parent's bounds are used only when the parent's layout reports I() true.
            val parentBoundingRect = if (parentNode != null && parentNode.c?.I() == true) {
                parentNode.g()
            } else {
                FallbackRect
            }
            out.i(currentNodeId, s_2(node, hd.i_2.n(parentBoundingRect)))
            return
        }
        if (currentNodeId == -1) {
            val bounds = replacedChildrenRegionRegion.bounds
            out.i(currentNodeId, s_2(node, y3.k_2(bounds.left, bounds.top, bounds.right, bounds.bottom)))
        }
        return
    }

    val bounds = replacedChildrenRegionRegion.bounds
    // The stored bounds are clipped to what is still uncovered. For example, a node at 0,0,100,100
    // with the region reduced to 50,0,100,100 is stored as 50,0,100,100.
    out.i(currentNodeId, s_2(node, y3.k_2(bounds.left, bounds.top, bounds.right, bounds.bottom)))

    // A child for which filter returns true is skipped together with its whole subtree.
    val replaceChildren = r.j(4, node)
    for (i in replaceChildren.indices.reversed()) {
        if (filter(replaceChildren[i])) {
            continue
        }
        collectUncoveredSemanticsNodes(
            parentRegion = parentRegion,
            parent = parent,
            out = out,
            filter = filter,
            node = replaceChildren[i],
            nodeRegion = nodeRegion,
        )
    }

    // The node's full bounds, not the clipped ones, are cut from the shared region only after its
    // children, so the children still see the node's area.
    if (hasFlaggedUncoveredChild(node)) {
        parentRegionRegion.op(nodeBounds.a, nodeBounds.b, nodeBounds.c, nodeBounds.d, Region.Op.DIFFERENCE)
    }
}

inline fun n_2.getConfigValueOrNull(key: z_2<*>): Any? {
    return a.g(key) ?: null
}

/**
 * Returns true when the node's coordinator reports f1(), or when its configuration
 * contains the property [v_2.p] or [v_2.o].
 */
fun isPrunedFromUncovered(node: r): Boolean {
    return node.d()?.f1() == true ||
            node.d.a.c(v_2.p) ||
            node.d.a.c(v_2.o)
}

/**
 * Returns true when [isPrunedFromUncovered] is false and either the configuration's
 * `c` flag is set or one of its keys has its `c` flag set.
 */
fun hasFlaggedUncoveredChild(node: r): Boolean {
    if (isPrunedFromUncovered(node)) return false
    val config = node.d
    if (config.c) return true
    // 逐组扫描配置内部散列表，检查每个已占用槽位的键
    val props = config.a
    val keys = props.b
    val metadata = props.a
    // Each metadata word packs eight one-byte slot entries. An entry below 128 is treated as
    // occupied, and its key is read at index group times 8 plus slot.
    val lastGroup = metadata.size - 2
    if (lastGroup >= 0) {
        var group = 0
        while (true) {
            var slots = metadata[group]
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // count is 8 for every group before lastGroup and 7 for lastGroup. For example,
                // with metadata size 3, lastGroup is 1, so group 0 checks 8 slots and group 1
                // checks 7.
                val count = 8 - ((group - lastGroup).inv() ushr 31)
                for (slot in 0 until count) {
                    if ((slots and 0xFFL) < 128L) {
                        val index = (group shl 3) + slot
                        if ((keys[index] as z_2<*>).c) {
                            return true
                        }
                    }
                    slots = slots shr 8
                }
                // A count other than 8 occurs only on the last group, so finishing that group ends
                // the scan with false.
                if (count != 8) {
                    return false
                }
            }
            if (group == lastGroup) {
                return false
            }
            group++
        }
    }
    return false
}
