package c.w.r.p.m;

public interface a_2 {
}
