/*
 * A mutable holder that groups a point-exchange detail, its cost in points and a list of related
 * items.
 */
package app.points2;

import com.welnorix.geniex.core.api.response.PointExchangeDetail;

import java.util.ArrayList;

public final class PointExchangeBundle {

    public final ArrayList items = new ArrayList();
    public PointExchangeDetail detail;
    public long pointsCost;
}
