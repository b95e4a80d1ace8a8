/*
 * A Room row of the cart table, one per product; productId is its primary key.
 */
package app.selbytcryptoexchange.android.base;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One product in the cart. */
@Entity(tableName = "cart_lines")
public class CartLine {
    @PrimaryKey
    public int productId;
    public String name;
    public double price;
    public int quantity;
}
