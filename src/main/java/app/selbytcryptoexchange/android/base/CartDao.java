/*
 * Room queries on the cart. addOne returns the number of rows it changed: 0 when the product has
 * no line yet. all returns lines sorted by name.
 */
package app.selbytcryptoexchange.android.base;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CartDao {
    @Query("UPDATE cart_lines SET quantity = quantity + 1 WHERE productId = :productId")
    int addOne(int productId);

    @Insert
    void insert(CartLine line);

    @Query("SELECT * FROM cart_lines ORDER BY name")
    List<CartLine> all();

    @Query("DELETE FROM cart_lines")
    void clear();
}
