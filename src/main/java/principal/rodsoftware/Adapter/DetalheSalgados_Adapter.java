/*
 * Builds one list row per snack order detail, showing name, quantity, total as currency, date and
 * time, an optional note and a status block. getView inflates a new row on each call and reads the
 * item from the same list given to the constructor and the superclass. For items in "COZINHA" it
 * joins getDataAtual and getHoraAtual into the current date-time, and CalcularTempoEspera splits
 * the gap since the order into hours and minutes. FormatoMoeda formats totals in the device's
 * default currency.
 */
package principal.rodsoftware.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.br.rodsoftware.comandafacil2.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import principal.rodsoftware.Modelo.Detalhe_Salgados;

public class DetalheSalgados_Adapter extends ArrayAdapter<Detalhe_Salgados>
{
    private final Context context;  //PEGA O CONTEXTO ONDE O ADAPTER SERA INFLADO
    private final ArrayList<Detalhe_Salgados> Elementos;  //PEGA A LISTA DA CLASSE

    public DetalheSalgados_Adapter(Context context, ArrayList<Detalhe_Salgados> elementos ) {
        super(context, R.layout.item_lista_detalhe_salgados , elementos );
        this.context = context;
        this.Elementos = elementos;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){

        //CRIA UM LAYOUT  >INFLINGA O LAYOUT

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The view argument is not used, so every call inflates a fresh row and no settings carry
        // over from an earlier item.
        View Linha  = inflater.inflate(R.layout.item_lista_detalhe_salgados, parent , false );

        //SETAR TODOS OS CAMPOS COM OS ID'S DO LAYOUT

        TextView Salgado  = (TextView) Linha.findViewById(R.id.campoItemListDetSalg_Salgado);
        TextView Qtd      = (TextView) Linha.findViewById(R.id.campoItemListDetSalg_Qtd);
        TextView Total    = (TextView) Linha.findViewById(R.id.campoItemListDetSalg_Total);
        TextView DataHora = (TextView) Linha.findViewById(R.id.campoItemListDetSalg_DataHora);
        TextView Status   = (TextView) Linha.findViewById(R.id.campoItemListDetSalg_Status);
        TextView Tempo    = (TextView) Linha.findViewById(R.id.campoItemListDetSalg_Tempo);
        TextView Obs      = (TextView) Linha.findViewById(R.id.campoItemListDetSalg_Obs);
        ImageView Parar   = (ImageView) Linha.findViewById(R.id.imgItemListDetSalg_Tempo);

        final LinearLayout layObs = (LinearLayout)Linha.findViewById(R.id.layoutItemListDetSalgado_Obs);
        // The note block starts hidden, which is how rows with an empty note are left.
        layObs.setVisibility(View.GONE);

        //SETANDO OS DADOS NOS RESPECTIVOS CAMPOS

        Salgado.setText(this.Elementos.get(position).getSalgado().toUpperCase());
        Qtd.setText(this.Elementos.get(position).getQuantidade().toString());
        Total.setText(FormatoMoeda( this.Elementos.get(position).getTotal() ));
        DataHora.setText( this.Elementos.get(position).getData() + " " + this.Elementos.get(position).getHora() );


        // Only a non-empty note makes the block visible and fills its text.
        if( !this.Elementos.get(position).getObservacao().equals("") )
        {
            layObs.setVisibility(View.VISIBLE);
            Obs.setText(this.Elementos.get(position).getObservacao());
        }


        // "ENTREGUE" shows the finished icon, a green status and "Ok!" as the time. A status other
        // than ENTREGUE or COZINHA leaves the icon, status and time as the layout defines them.
        if(this.Elementos.get(position).getStatus().equals("ENTREGUE"))
        {
            Parar.setImageResource(R.mipmap.concluido);  //SETANDO A IMAGEM DE CONCLUIDO
            Status.setText(this.Elementos.get(position).getStatus());
            Status.setTextColor(Color.parseColor("#17942F"));
            Tempo.setText("Ok!");
            Tempo.setTextColor(Color.parseColor("#17942F"));


        }

        if(this.Elementos.get(position).getStatus().equals("COZINHA"))
        {

            Parar.setImageResource(R.mipmap.tempo);
            Status.setText(this.Elementos.get(position).getStatus());
            Status.setTextColor(Color.parseColor("#FF6600"));
            String DATAHORAATUAL = getDataAtual() + " " + getHoraAtual();
            // The order's date and time must use the same "dd-MM-yyyy" and "HH:mm:ss" forms as the
            // current values so both strings parse with the pattern in CalcularTempoEspera.
            String DATAHORAPEDIDO = this.Elementos.get(position).getData().toString() + " " + this.Elementos.get(position).getHora().toString();

            try
            {
                // Index 0 of the returned list is hours and index 1 is minutes. Both calls get the
                // same strings, so they give the same split.
                Integer horas = Integer.valueOf(CalcularTempoEspera(DATAHORAATUAL,DATAHORAPEDIDO).get(0));
                Integer minutos= Integer.valueOf(CalcularTempoEspera(DATAHORAATUAL,DATAHORAPEDIDO).get(1));

                // For example, 1 hour and 5 minutes shows "1 Hora e 5 Minutos", and 0 hours and 40
                // minutes shows "40 Minutos".
                if(horas > 0 )
                    Tempo.setText(horas + " Hora e "+minutos + " Minutos");
                else
                    Tempo.setText(minutos + " Minutos");


            } catch (ParseException e) {
                // If either string fails to parse, the stack trace is printed and the time view
                // keeps its layout text.
                e.printStackTrace();
            }

        }




        //VISUALIZA UMA LINHA DA GRID DE DADOS
        return Linha;
    }




    /**
     * Parses both strings with "dd-MM-yyyy HH:mm:ss" and returns [hours, minutes] of the current
     * time minus the order time.
     */
    public List<Integer> CalcularTempoEspera(String dataAtual,String dataPedido) throws ParseException
    {
        List<Integer> tempo = new ArrayList<Integer>();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        Date d1 = null;
        Date d2 = null;

        d1 = sdf.parse(dataAtual);
        d2 = sdf.parse(dataPedido);
        long difMiliseconds = d1.getTime() - d2.getTime();


        //RESULTADO NA HORA
        long numberOfHoursWithoutDays = difMiliseconds - (difMiliseconds / (1000 * 60 * 60 * 24))*(1000L * 60 * 60 * 24);

        int hours  = (int)(numberOfHoursWithoutDays / (1000 * 60 * 60));
        // The remainder after whole hours becomes minutes, and integer division drops the seconds.
        // 9,000,000 minus 2 × 3,600,000 is 1,800,000 ms, which gives 30 minutes.
        int minutes = (int)((numberOfHoursWithoutDays - (1000 * 60 * 60 * hours)) / (1000 * 60));

        tempo.add(hours);
        tempo.add(minutes);

        return  tempo;
    }

    /**
     * Returns today's date as "dd-MM-yyyy" in the default time zone, which matches the date part
     * CalcularTempoEspera parses.
     */
    public String getDataAtual()
    {
        Date DataAtual = new Date( System.currentTimeMillis() );
        SimpleDateFormat formatarDate = new SimpleDateFormat("dd-MM-yyyy");
        String DATA = formatarDate.format(DataAtual);
        return  DATA;
    }

    /**
     * Returns the current time as 24-hour "HH:mm:ss". Passing it through the Calendar keeps the
     * same instant as the Date.
     */
    public String getHoraAtual()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance(); // creates calendar
        calendar.setTime(date); // sets calendar time/date

        String horaAtual = dateFormat.format(calendar.getTime());

        return  horaAtual;
    }


    /**
     * The currency symbol and the decimal and grouping separators come from the device's default
     * locale.
     */
    public String FormatoMoeda(Double valor)
    {
        //FORMATO DA MOEDA CORRENTE
        NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
        String moeda = numberFormat.format(valor);
        return  moeda;
    }

}
