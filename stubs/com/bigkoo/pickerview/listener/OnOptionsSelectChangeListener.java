// Stand-in for the option picker library com.bigkoo.pickerview, which no registry here serves.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
