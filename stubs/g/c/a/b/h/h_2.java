// Stand-in for AndroidPicker's OnOptionPickedListener: gets the picked position and item.
package g.c.a.b.h;

public interface h_2 {
    void a(int position, Object item);
}
