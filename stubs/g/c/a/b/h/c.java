// Stand-in for AndroidPicker's OnDatePickedListener: gets the picked year, month (1-12) and day.
package g.c.a.b.h;

public interface c {
    void a(int year, int month, int day);
}
