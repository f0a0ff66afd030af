// Stand-in for ConvenientBanner's CBViewHolderCreator (not served by any registry here): makes one Holder a page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
