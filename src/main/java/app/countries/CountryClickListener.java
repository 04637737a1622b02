/*
 * Forwards a tap on a country row to the owning adapter's clickListener, passing the name captured
 * when the row was bound.
 */
package app.countries;

public final class CountryClickListener implements android.view.View.OnClickListener{
        public final CountryAdapter.CountryViewHolder holder;
        public final String country;

        @Override
        public final void onClick(android.view.View it) {
            // The listener is read through the holder at click time.
            this.holder.adapter.clickListener
                    .invoke(this.country);
        }

        public CountryClickListener(CountryAdapter.CountryViewHolder holder, String country) {
            this.holder = holder;
            this.country = country;
        }
    }
