/*
 * Shows a list of country names in a RecyclerView, one item_country row per name, and reports a
 * tap on a row's body frame by calling clickListener with that row's name. Rows are created in
 * onCreateViewHolder and filled in onBindViewHolder, which attaches a new CountryClickListener
 * carrying the bound name.
 */
package app.countries;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellabex.abouttodie.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CountryAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Held by reference, so the item count and binding read the list as it is at that moment.
     */
    public List<String> countries;
    public Function1<? super String, Unit> clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryHolder = (CountryViewHolder) holder;
        String name = this.countries.get(position);
        View view = countryHolder.itemView;
        android.widget.FrameLayout bodyView = view.findViewById(R.id.body);
        TextView countryName = view.findViewById(R.id.text_countryName);
        countryName.setText(name);
        // A new listener on each bind captures the name at this position, so a recycled row
        // reports the country it now shows.
        bodyView.setOnClickListener(new CountryClickListener(countryHolder, name));

    }

    @Override
    public long getItemId(int adapterPosition) {
        // The id is the position itself, so it names a row slot rather than a particular country.
        return adapterPosition;
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent still supplies
        // the layout parameters.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);

        return new CountryViewHolder(view);
    }


    public CountryAdapter(List<String> allCountriesList, Function1<? super String, Unit> clickListener) {
        this.countries = allCountriesList;
        this.clickListener = clickListener;
    }

    public final class CountryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Enclosing adapter, read by CountryClickListener
        final CountryAdapter adapter = CountryAdapter.this;

        public CountryViewHolder(View view) {
            super(view);
        }
    }
}
